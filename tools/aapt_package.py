#!/usr/bin/env python3
"""Android resource step of the Maven build (called by maven-antrun-plugin).

1. unpack every AAR that maven-dependency-plugin copied to <aar-files> into <work>/aars/<name>/
2. rewrite their res/ for aapt v1 (tools/aapt_prep.py) into <work>/aar-res/<name>/res
3. run aapt v1 once: app res (the copy) first (it wins), then every library res as an overlay;
   writes the resource APK (.ap_) and R.java for each library package (--extra-packages)
4. write R.java for each library package into <r-out>: the symbols that AAR's R.txt lists,
   with the ids of aapt's full symbol table (like AGP's non-transitive R classes).
   No R is written for the app package: the tracked src/main/java/.../R.java is compiled
   instead, and a values/public.xml written from it (gen_public.py) into a copy of the app's
   res pins its ids.

usage: aapt_package.py --aar-files DIR [--test-aar-files DIR] --work DIR --manifest FILE --res DIR
                       --framework APK --apk OUT.ap_ --r-out DIR --package NAME
"""
import argparse,os,re,shutil,subprocess,sys,zipfile
ap=argparse.ArgumentParser()
for a in ('aar-files','test-aar-files','work','manifest','res','framework','apk','r-out','package'):
    ap.add_argument('--'+a)
o=ap.parse_args()
here=os.path.dirname(os.path.abspath(__file__))

def unpack(src,dst):
    shutil.rmtree(dst,ignore_errors=True); os.makedirs(dst)
    names=[]
    for f in sorted(os.listdir(src)) if src and os.path.isdir(src) else []:
        if not f.endswith('.aar'): continue
        n=f[:-4]; names.append(n)
        with zipfile.ZipFile(os.path.join(src,f)) as z: z.extractall(os.path.join(dst,n))
    return names
aars=unpack(o.aar_files,os.path.join(o.work,'aars'))
if o.test_aar_files: unpack(o.test_aar_files,os.path.join(o.work,'test-aars'))

subprocess.run([sys.executable,os.path.join(here,'aapt_prep.py'),os.path.join(o.work,'aars'),
                os.path.join(o.work,'aar-res'),o.framework],check=True)

res_dirs=[]; packages=[]
for n in aars+['zz-aapt1-compat']:
    r=os.path.join(o.work,'aar-res',n,'res')
    if os.path.isdir(r): res_dirs.append(r)
    man=os.path.join(o.work,'aars',n,'AndroidManifest.xml')
    rtxt=os.path.join(o.work,'aars',n,'R.txt')
    if os.path.exists(man) and os.path.exists(rtxt) and os.path.getsize(rtxt)>0:
        m=re.search(r'package="([^"]+)"',open(man,encoding='utf-8').read())
        if m and m.group(1)!=o.package and m.group(1) not in packages: packages.append(m.group(1))

# the app's res with values/public.xml pinning the tracked R.java's ids
app_res=os.path.join(o.work,'app-res')
shutil.rmtree(app_res,ignore_errors=True); shutil.copytree(o.res,app_res)
rjava=os.path.join(os.path.dirname(os.path.abspath(o.res)),'java',*o.package.split('.'),'R.java')
subprocess.run([sys.executable,os.path.join(here,'gen_public.py'),rjava,app_res,
                os.path.join(app_res,'values','public.xml')],check=True)

gen=os.path.join(o.work,'aapt-gen')
shutil.rmtree(gen,ignore_errors=True); os.makedirs(gen)
os.makedirs(os.path.dirname(os.path.abspath(o.apk)),exist_ok=True)
cmd=['aapt','package','-f','-m','--auto-add-overlay','--non-constant-id',
     '-M',o.manifest,'-S',app_res]
for r in res_dirs: cmd+=['-S',r]
cmd+=['-I',o.framework,'-J',gen,'-F',o.apk,'--output-text-symbols',gen]
p=subprocess.run(cmd)
if p.returncode: sys.exit('aapt failed: '+' '.join(cmd))

# full symbol table: (type,name) -> value text
table={}
for line in open(os.path.join(gen,'R.txt'),encoding='utf-8'):
    kind,t,n,v=line.rstrip('\n').split(' ',3)
    table[(t,n)]=(kind,v)
shutil.rmtree(o.r_out,ignore_errors=True)
missing=0; written=0
for n in aars:
    man=os.path.join(o.work,'aars',n,'AndroidManifest.xml'); rtxt=os.path.join(o.work,'aars',n,'R.txt')
    if not (os.path.exists(man) and os.path.exists(rtxt)) or os.path.getsize(rtxt)==0: continue
    pkg=re.search(r'package="([^"]+)"',open(man,encoding='utf-8').read()).group(1)
    if pkg==o.package: continue
    d=os.path.join(o.r_out,*pkg.split('.'))
    if os.path.exists(os.path.join(d,'R.java')): continue
    classes={}
    for line in open(rtxt,encoding='utf-8'):
        if not line.strip(): continue
        kind,t,name,_=line.split(' ',3)
        hit=table.get((t,name))
        if hit is None: missing+=1; continue
        k,v=hit
        if k=='int[]': classes.setdefault(t,[]).append(f'    public static int[] {name} = {{ {v.strip("{} ")} }};')
        else: classes.setdefault(t,[]).append(f'    public static int {name} = {v};')
    os.makedirs(d,exist_ok=True)
    with open(os.path.join(d,'R.java'),'w',encoding='utf-8') as f:
        f.write(f'package {pkg};\n\npublic final class R {{\n  private R() {{}}\n')
        for t,fields in classes.items():
            f.write(f'  public static final class {t} {{\n    private {t}() {{}}\n'+'\n'.join('  '+x for x in fields)+'\n  }\n')
        f.write('}\n')
    written+=1
print(f'aapt: {len(res_dirs)} library res dirs; R.java for {written} library packages'
      + (f'; {missing} R.txt symbols absent from the table (skipped)' if missing else ''))
